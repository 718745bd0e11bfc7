package com.norlatix.common.base;

/**
 * A data source that presenters use, such as a SessionModel.
 */
public interface IModel {
}
