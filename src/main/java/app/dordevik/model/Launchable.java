/*
 * Parcelable value whose launch call takes a flag and parameters and returns a g1_2.
 */
package app.dordevik.model;

import D8.g1_2;

import android.os.Parcelable;

public interface Launchable extends Parcelable {
    g1_2 launch(boolean flag, o9.f_2 params);
}
