/*
 * Wraps a ClipRegion that Builder guarantees to be non-null; equals and hashCode delegate to the
 * wrapped region, so wrappers of equal regions are equal and hash alike.
 */
package view.clip;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.clip.ClipRegion;

public class ClipRegionWrapper {
    private ClipRegion mRegion;

    /**
     * Private, so every instance comes from Builder.build and holds a non-null region.
     */
    private ClipRegionWrapper() {

    }

    public ClipRegion getRegion() {
        return mRegion;
    }

    public static class Builder {
        private ClipRegion mClipRegion;

        public ClipRegionWrapper build() {
            AppMethodBeat.x(83649);
            // Thrown when setRegion was never called or was given null.
            if (mClipRegion == null) {
                NullPointerException e = new NullPointerException("ClipRegion cannot be null");
                AppMethodBeat.B(83649);
                throw e;
            }

            ClipRegionWrapper region = new ClipRegionWrapper();
            region.mRegion = mClipRegion;
            AppMethodBeat.B(83649);
            return region;
        }

        public Builder setRegion(ClipRegion region) {
            mClipRegion = region;
            return this;
        }
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.x(83659);
        if (obj instanceof ClipRegionWrapper) {
            // getRegion() cannot be null here because build rejects a null region.
            boolean returnValue = ((ClipRegionWrapper) obj).getRegion().equals(getRegion());
            AppMethodBeat.B(83659);
            return returnValue;
        }
        AppMethodBeat.B(83659);
        return false;
    }

    @Override
    public int hashCode() {
        return getRegion().hashCode();
    }
}
