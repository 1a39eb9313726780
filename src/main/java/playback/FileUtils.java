package playback;

import uz.nirvanatv.base.api.model.MediaFile;

/** Where a file resumes: its saved second, or the start once it was watched to the end. */
public final class FileUtils {
    private FileUtils() {
    }

    public static int resumePosition(MediaFile file) {
        Integer position = file.getTimePosition();
        return file.isEnded() || position == null ? 0 : position;
    }
}
