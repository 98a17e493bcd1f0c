// Stand-in for the data-binding runtime (androidx.databinding, not served by any registry here).
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

/** The base adapters' mapper: it binds no layout of its own. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
