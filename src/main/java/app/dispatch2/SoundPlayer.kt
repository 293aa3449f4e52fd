package app.dispatch2

import android.media.MediaPlayer
import descriptors.DescriptorFactory
import descriptors.ElementDescriptor
import descriptors.ElementsBuilder
import descriptors.Kind
import serializers.BaseClassSerializer

class SoundPlayer(var engine: MediaPlayer? = null, var playWhenReady: Boolean = false)

data class Measure(val value: Float)

/** A descriptor-builder action; kind 6 lays out the polymorphic descriptor of [target]. */
class SwitchConsumer(val kind: Int, val target: Any?) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            6 -> {
                val builder = p as ElementsBuilder
                val serializer = target as BaseClassSerializer
                builder.element("type", DescriptorFactory.build("kotlin.String", Kind("STRING"), emptyArray<ElementDescriptor>()))
                builder.element(
                    "value",
                    DescriptorFactory.build("kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">", Kind.CONTEXTUAL, emptyArray<ElementDescriptor>()),
                )
                builder.annotations = serializer.annotations
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
