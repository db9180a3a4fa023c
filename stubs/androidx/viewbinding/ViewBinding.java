// Stand-in for viewbinding's ViewBinding (androidx.databinding:viewbinding is not served by any registry): the binding classes implement it.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
