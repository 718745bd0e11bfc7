/*
 * A serializable, mutable pair of integer positions, one outer and one inner.
 */
package com.dorvoro.ucashier.data

import java.io.Serializable

class CheckedInfo(
    var outerPosition: Int,
    var innerPosition: Int
): Serializable
