// Stand-in for androidx.viewbinding (an AAR that Maven Central does not serve as a jar):
// the interface that generated view bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
