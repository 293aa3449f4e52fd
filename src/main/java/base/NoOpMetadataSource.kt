package base

import metadata.CardMetadataSource

/** A source that has no card metadata to give. */
class NoOpMetadataSource(val kind: Int) : CardMetadataSource
