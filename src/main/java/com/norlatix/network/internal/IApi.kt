/*
 * An empty marker interface that declares no members.
 */
package com.norlatix.network.internal

interface IApi
