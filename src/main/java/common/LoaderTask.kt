package common

import metadata.WorkContext

/** A card-metadata loader: the in-memory one works over a shared [context], the static one is picked by [kind]. */
class LoaderTask private constructor(val context: WorkContext?, val kind: Int) {
    constructor(context: WorkContext) : this(context, 0)
    constructor(kind: Int) : this(null, kind)
}
