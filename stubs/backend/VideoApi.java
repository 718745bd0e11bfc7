/*
 * Backend stand-in, video area: the app's video player asks for a video's playable address and
 * sends the user's likes; the addresses are those a run published, the likes are kept per video.
 */
package backend;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;

public final class VideoApi {
    private static final Map<String, String> ADDRESSES = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> LIKERS = new ConcurrentHashMap<>();

    private VideoApi() {
    }

    static void register() {
        Backend.on("GET", "jr/api/video/url", VideoApi::videoUrl);
        Backend.on("POST", "jr/api/video/like", VideoApi::like);
    }

    static void clear() {
        ADDRESSES.clear();
        LIKERS.clear();
    }

    /** Publishes a video: its id and the address it plays from. */
    public static void publishVideo(String videoId, String address) {
        ADDRESSES.put(videoId, address);
    }

    /** How many users like the video. */
    public static int likes(String videoId) {
        Set<String> likers = LIKERS.get(videoId);
        return likers == null ? 0 : likers.size();
    }

    private static Object videoUrl(Backend.Request request) {
        String address = ADDRESSES.get(request.param("videoId", ""));
        return address == null ? fail(404, "no such video") : ok(map("result", address));
    }

    private static Object like(Backend.Request request) {
        String videoId = request.param("videoId", "");
        if (!ADDRESSES.containsKey(videoId)) {
            return fail(404, "no such video");
        }
        Set<String> likers = LIKERS.computeIfAbsent(videoId, id -> ConcurrentHashMap.newKeySet());
        boolean like = Boolean.parseBoolean(request.param("like", "false"));
        if (like) {
            likers.add(request.user());
        } else {
            likers.remove(request.user());
        }
        Backend.record(request.user(), "video_like", "videoId", videoId, "like", like);
        return ok(null);
    }
}
