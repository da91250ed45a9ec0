package os.imlive.miyin.ui.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.miyin.R
import os.imlive.miyin.data.http.param.ExpressionNew
import os.imlive.miyin.ui.live.adapter.ExpressionItemAdapter

/**
 * One page of ExpressionChildFragment's pager: a grid of up to ten expressions (two rows of five).
 * A tap goes to the listener given in newIntent.
 */
class BaseExpressionFragment : Fragment() {

    private val list = arrayListOf<ExpressionNew>()
    private var listener: ExpressionItemAdapter.OnClickListener? = null

    /**
     * Sets this page's expressions and click listener; returns this fragment for the pager.
     */
    fun newIntent(list: List<ExpressionNew>, listener: ExpressionItemAdapter.OnClickListener): BaseExpressionFragment {
        this.list.clear()
        this.list.addAll(list)
        this.listener = listener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base_expression, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rv = view.findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = GridLayoutManager(requireActivity(), 5)
        // The adapter's context must be the activity: it scopes its ExpressionViewModel to it.
        val adapter = ExpressionItemAdapter(requireActivity(), list)
        listener?.let { adapter.setOnClickListener(it) }
        rv.adapter = adapter
    }
}
