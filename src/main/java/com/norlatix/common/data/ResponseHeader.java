package com.norlatix.common.data;

import java.io.Serializable;

/**
 * The header part of a server answer (its code and description), kept beside the parsed body.
 */
public class ResponseHeader implements Serializable {
}
