// Stand-in for the data-binding runtime (androidx.databinding, not served by any registry here).
package androidx.databinding;

import java.util.Collections;
import java.util.List;

/** Maps layouts to generated bindings; a module lists the mappers of the modules it uses. */
public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
