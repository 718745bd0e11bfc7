package com.xiaomi.push;

import java.nio.ByteBuffer;

/**
 * Declares the begin/end and primitive read and write steps that a concrete encoding implements
 * over the Transport it is given.
 */
public abstract class WireProtocol {

    /**
     * Shared with subclasses. The constructor stores it as given and does not check for null.
     */
    protected Transport transport;
    protected WireProtocol(Transport transport) {
        this.transport = transport;
    }

    /**
     * 写入字段对象
     * @param field
     *         字段对象
     */
    public abstract void writeFieldBegin(FieldInfo field);

    /**
     * 写入字段停止标志
     */
    public abstract void writeFieldStop();

    /**
     * 写入字段结束标志
     */
    public abstract void writeFieldEnd();

    /**
     * 写入列表开始标志
     * @param list
     *         列表对象
     */
    public abstract void writeListBegin(ListInfo list);

    /**
     * 写入列表结束标志
     */
    public abstract void writeListEnd();

    /**
     * 写入集合结束标志
     */
    public abstract void writeSetEnd();

    /**
     * 写入字节
     * @param i
     *          字节内容
     */
    public abstract void writeByte(byte i);

    /**
     * 写入整数
     * @param i
     *          整数内容
     */
    public abstract void writeInt(int i);

    /**
     * Writes a 64-bit value. readLong is the matching read.
     */
    public abstract void writeLong(long l);

    /**
     * 写入映射开始标志
     * @param list
     *          映射对象
     */
    public abstract void writeMapBegin(MapInfo list);

    /**
     * 写入映射结束标志
     */
    public abstract void writeMapEnd();

    /**
     * 写入结构体开始标志
     * @param struct
     *          结构体对象
     */
    public abstract void writeStructBegin(StructInfo struct);

    /**
     * 写入字符串
     * @param s
     *          字符串内容
     */
    public abstract void writeString(String s);

    /**
     * 写入Buffer
     * @param buffer
     *          缓冲内容
     */
    public abstract void writeBinary(ByteBuffer buffer);

    /**
     * 写入短整数
     * @param s
     *          短整数内容
     */
    public abstract void writeShort(short s);

    /**
     * 写入布尔值
     * @param b
     *          布尔值内容
     */
    public abstract void writeBool(boolean b);

    /**
     * 写入结构体结束标志
     */
    public abstract void writeStructEnd();

    /**
     * 读取Set 数据结束标志
     */
    public abstract void readSetEnd();

    /**
     * 读取字段结束标志
     */
    public abstract void readFieldEnd();

    /**
     * 读取字节
     * @return readed byte
     */
    public abstract byte readByte();

    /**
     * 读取Long 类型数据
     * @return long
     */
    public abstract long readLong();

    /**
     * 读取双精度数据
     * @return double
     */
    public abstract double readDouble();

    /**
     * 读取整数
     * @return int
     */
    public abstract int readInt();

    /**
     * Matching read for writeBool.
     */
    public abstract boolean readBool();

    /**
     * Matching read for writeShort; the value is 16 bits wide.
     */
    public abstract short readShort();

    /**
     * 读取字段开始标志
     * @return 字段对象
     */
    public abstract FieldInfo readFieldBegin();

    /**
     * 读取映射开始标志
     * @return 映射对象
     */
    public abstract MapInfo readMapBegin();

    /**
     * 读取列表开始标志
     * @return 列表对象
     */
    public abstract ListInfo readListBegin();

    /**
     * 读取集合开始标志
     * @return 集合对象
     */
    public abstract SetInfo readSetBegin();

    /**
     * 读取StructInfo对象
     * @return 结构体对象
     */
    public abstract StructInfo readStructBegin();

    /**
     * 读取字符串
     * @return 字符串
     */
    public abstract String readString();

    /**
     * 读取缓冲对象
     * @return 缓冲对象
     */
    public abstract ByteBuffer readBinary();

    /**
     * 读取列表结束数据
     */
    public abstract void readListEnd();

    /**
     * 重置状态，默认为空实现
     */
    public void reset() {
    }

    /**
     * 读取结构体结束数据
     */
    public abstract void readStructEnd();
}
