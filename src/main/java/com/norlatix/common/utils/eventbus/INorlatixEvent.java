package com.norlatix.common.utils.eventbus;

/**
 * Event with a payload of type T and a string code.
 */
public interface INorlatixEvent<T> {

    /**
     * set event data
     */
    void setContent(T t);

    /**
     * get content
     */
    T getContent();

    /**
     * get event code
     */
    String getCode();
}
