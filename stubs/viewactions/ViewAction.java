// Stand-in for ViewAction, a type with no public form (named in the androidx/** fragments only): just the members they call.
package viewactions;

import android.view.View;

public interface ViewAction {
    boolean a(View view);
}
