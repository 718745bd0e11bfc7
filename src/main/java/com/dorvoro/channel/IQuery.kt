package com.dorvoro.channel

/**
 * A channel whose result is not handed back: the cashier asks the server for the trade's status
 * when it comes to the front again.
 */
interface IQuery
