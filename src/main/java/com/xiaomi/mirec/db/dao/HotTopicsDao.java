package com.xiaomi.mirec.db.dao;

public interface HotTopicsDao {
}
