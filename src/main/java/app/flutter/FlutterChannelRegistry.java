/*
 * Holds the channel list that each singleton channel class broadcasts over. add appends without a
 * duplicate check, and remove drops only the first equal entry.
 */
package app.flutter;

import com.xiaomi.jr.app.flutter.FlutterChannel;

import java.util.ArrayList;
import java.util.List;

abstract class FlutterChannelRegistry {
    public List<FlutterChannel> channels = new ArrayList<>();

    public void addChannel(FlutterChannel flutterChannel) {
        this.channels.add(flutterChannel);
    }

    public void removeChannel(FlutterChannel flutterChannel) {
        this.channels.remove(flutterChannel);
    }
}
