/*
 * Empty marker class whose annotation records data binding build information.
 */
package os.imlive.miyin;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
