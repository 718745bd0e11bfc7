/*
 * Mutable record of a tag, JSON content, type, key and attachment; only the type is set at
 * construction, the rest through setters.
 */
package app.tracking;

import org.json.JSONObject;

/**
 * 带标签、类型、键与内容的记录
 */
public class TagRecord {

    private String tag;
    private JSONObject content;
    private int type;
    private String key;
    /**
     * Left out of toString.
     */
    private Object attachment;

    public TagRecord(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        String contentStr = content != null ? content.toString() : "";
        // Null content prints as empty, while an unset tag or key prints as null; type 3, tag "a",
        // no key gives tag[a]type[3];key[null];content[].
        return String.format("tag[%s]type[%d];key[%s];content[%s]", tag, type, key, contentStr);
    }

    public JSONObject getContent() {
        return content;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public void setContent(JSONObject content) {
        this.content = content;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setAttachment(Object attachment) {
        this.attachment = attachment;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
