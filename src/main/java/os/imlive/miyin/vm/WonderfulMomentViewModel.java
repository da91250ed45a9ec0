/*
 * Declares an empty ViewModel with no fields, methods or requests.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.ViewModel;

public class WonderfulMomentViewModel extends ViewModel {
}
