/*
 * Lets code that holds only an integer id fetch an object, and lets an owner drop all of its
 * objects at once. The id is the object's hash code: register returns it, and get and removeById
 * take it. Both maps are concurrent and the owner lists are copy-on-write, so the loops in
 * releaseOwner and removeById can run while other threads register.
 */
package app.lifecycle;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

// Maps objects to hash-code ids and groups them by owner so they can be released together.
public class ObjectIdRegistry {
    private static Map<Integer, Object> objectsById;
    private static Map<Object, List<Object>> objectsByOwner;

    static {
        AppMethodBeat.x(11088);
        objectsById = new ConcurrentHashMap<>();
        objectsByOwner = new ConcurrentHashMap<>();
        AppMethodBeat.B(11088);
    }

    public static Integer register(Object object, Object owner) {
        AppMethodBeat.x(11050);
        Integer id = object.hashCode();
        // contains compares every stored value with equals, so an equal object that is already
        // present keeps its slot, and the id is returned either way.
        if (!objectsById.values().contains(object)) {
            objectsById.put(id, object);
        }

        if (!objectsByOwner.containsKey(owner)) {
            objectsByOwner.put(owner, new CopyOnWriteArrayList<Object>());
        }
        if (!objectsByOwner.get(owner).contains(object)) {
            objectsByOwner.get(owner).add(object);
        }
        AppMethodBeat.B(11050);
        return id;
    }

    public static <T> T get(Integer id) {
        AppMethodBeat.x(11086);
        Object object =  objectsById.get(id);
        AppMethodBeat.B(11086);
        // The cast is unchecked, so the caller's expected type decides T. An unknown id gives
        // null.
        return (T) object;
    }

    public static void releaseOwner(Object owner) {
        AppMethodBeat.x(11079);
        if (objectsByOwner.containsKey(owner)) {
            List<Object> objects = objectsByOwner.get(owner);
            for(Object obj: objects) {
                objectsById.remove(obj.hashCode());
            }
            objectsByOwner.remove(owner);
        }
        AppMethodBeat.B(11079);
    }

    public static void removeById(Integer id) {
        AppMethodBeat.x(11067);
        Object object = objectsById.remove(id);
        Set<Object> holders = objectsByOwner.keySet();
        for(Object holder: holders) {
            List<Object> residents = objectsByOwner.get(holder);
            if (residents.contains(object)) {
                residents.remove(object);
            }
            // An owner whose list becomes empty is dropped, so an owner key never stays behind
            // with no objects.
            if (residents.isEmpty()) {
                objectsByOwner.remove(holder);
            }
        }
        AppMethodBeat.B(11067);
    }

}
