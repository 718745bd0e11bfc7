package com.xiaomi.mirec.db.entity;

public class PlainTopicsDbEntity {
}
