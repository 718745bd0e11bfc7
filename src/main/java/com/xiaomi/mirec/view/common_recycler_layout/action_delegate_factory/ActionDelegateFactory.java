package com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory;

public class ActionDelegateFactory {
}
