/*
 * Atlas detail payload: one main document plus its related documents; the class has no setters.
 */
package com.xiaomi.mirec.model;

import java.util.List;

public class AtlasDataModel {
    private AtlasDocumentModel document;
    private List<AtlasDocumentModel> related;

    public AtlasDocumentModel getDocument() {
        return document;
    }

    public List<AtlasDocumentModel> getRelated() {
        return related;
    }
}
