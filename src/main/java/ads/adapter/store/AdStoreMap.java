package ads.adapter.store;

import java.util.HashMap;

/**
 * Config entries by placement id.
 */
public class AdStoreMap {
    /**
     * Keyed by placementId as written by AdStore.collect; one entry per id.
     */
    public HashMap<String, AdConfigEntry> entries = new HashMap<>();
}
