/*
 * Static helpers that change an AudioAttributes.Builder in place: one turns content spatialization
 * off, the other sets spatialization behavior 0.
 */
package R;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {
    public static void disableContentSpatialization(AudioAttributes.Builder audioAttributesBuilder) {
        audioAttributesBuilder.setIsContentSpatialized(false);
    }

    public static void setSpatializationBehaviorAuto(AudioAttributes.Builder audioAttributesBuilder) {
        audioAttributesBuilder.setSpatializationBehavior(0);
    }
}
