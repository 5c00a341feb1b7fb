/* Stand-in for the Android Wear watch-face library (not served): see README. */
package android.support.wearable.watchface;

import android.app.Service;

public class WatchFaceStyle {
    public static final int PEEK_MODE_SHORT = 1;
    public static final int BACKGROUND_VISIBILITY_INTERRUPTIVE = 0;

    private final String description;

    private WatchFaceStyle(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }

    public static class Builder {
        private int cardPeekMode;
        private int backgroundVisibility;
        private int statusBarGravity;
        private int hotwordIndicatorGravity;
        private boolean showSystemUiTime = true;

        /**
         * The service argument is ignored here, whereas the library's builder records it as the
         * watch face's component.
         */
        public Builder(Service service) {
        }

        public Builder setCardPeekMode(int mode) { cardPeekMode = mode; return this; }

        public Builder setBackgroundVisibility(int visibility) { backgroundVisibility = visibility; return this; }

        public Builder setStatusBarGravity(int gravity) { statusBarGravity = gravity; return this; }

        public Builder setHotwordIndicatorGravity(int gravity) { hotwordIndicatorGravity = gravity; return this; }

        public Builder setShowSystemUiTime(boolean show) { showSystemUiTime = show; return this; }

        public WatchFaceStyle build() {
            return new WatchFaceStyle("cardPeekMode=" + cardPeekMode + " backgroundVisibility=" + backgroundVisibility
                    + " statusBarGravity=" + statusBarGravity + " hotwordIndicatorGravity=" + hotwordIndicatorGravity
                    + " showSystemUiTime=" + showSystemUiTime);
        }
    }
}
