/* Stand-in for the Android Wear watch-face library (not served): see README. */
package android.support.wearable.watchface;

import android.service.wallpaper.WallpaperService;

public abstract class WatchFaceService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }

    /** Holds the style the face asks the system for; invalidate() asks for a redraw. */
    public class Engine extends WallpaperService.Engine {
        private WatchFaceStyle watchFaceStyle;

        public void setWatchFaceStyle(WatchFaceStyle watchFaceStyle) {
            this.watchFaceStyle = watchFaceStyle;
        }

        public WatchFaceStyle getWatchFaceStyle() {
            return watchFaceStyle;
        }

        public void invalidate() {
        }
    }
}
