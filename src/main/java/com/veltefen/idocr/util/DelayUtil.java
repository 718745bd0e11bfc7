/*
 * Tests network delay to a server over one shared static TCP connection. getDelayTime checks the
 * probe count and starts a DelayTask thread, which calls tcpInit, then sendTCP repeatedly, then
 * closeTcpsocket, in that order. Results reach the caller only as Handler messages with what =
 * READ_CARD_DELAY and either the delay or a negative code in arg1. average and failedTime are
 * package-level state that the task writes during a run.
 */
package com.veltefen.idocr.util;

import android.os.Handler;
import android.os.Message;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class DelayUtil {

    /**
     * 获取读卡时延时间
     */
    public static final int READ_CARD_DELAY = 40000004;

    /**
     * Milliseconds per counted probe from the latest run; 0 until a result exists.
     */
    static long average = 0;
    /**
     * Number of replies that were not the expected two bytes; DelayTask resets it before probing.
     */
    static int failedTime = 0;

    private static Socket msocket;

    private static OutputStream socketOut;

    private static InputStream socketIn;

    /**
     * Closes the input, the output and the socket in that order; an exception from an earlier
     * close skips the later ones.
     */
    static void closeTcpsocket() throws IOException {
        AppMethodBeat.x(633);
        if (null != socketIn) {
            socketIn.close();
        }

        if (null != socketOut) {
            socketOut.close();
        }
        if (null != msocket) {
            msocket.close();
        }
        AppMethodBeat.B(633);
    }

    /**
     * @param ip         服务器IP地址
     * @param port       服务器端口号
     * @param sleepCount 定义需要测试时延的测试次数
     */
    public static void getDelayTime(final Handler handler, int sleepCount, final String ip, final int port) {
        AppMethodBeat.x(583);
        // Counts outside 1 to 5 are rejected on the caller's thread with arg1 = -13011, and no
        // thread starts; e.g. both 0 and 6 fail.
        if (sleepCount <= 0 || sleepCount > 5) {
            //抛出测试次数应该在1-5次之内
            Message message = new Message();
            message.what = READ_CARD_DELAY;
            message.arg1 = -13011;
            handler.sendMessage(message);
            AppMethodBeat.B(583);
            return;
        }
        // The socket work runs on a new thread, and its results come back only through the
        // handler.
        Thread delayThread = new Thread(new DelayTask(ip, port, handler, sleepCount));
        delayThread.start();
        AppMethodBeat.B(583);
    }


    /**
     * 发送数据给服务器，并计算往返时延
     *
     * @return 成功: 时延值, 服务器应答错误: 0, 超时: 返回-20003, 其他异常: 返回-20004
     */
    static long sendTCP(byte[] data) {
        AppMethodBeat.x(600);
        long now = 0;
        byte[] temp = new byte[2];
        try {
            // Timing starts before the write, so the delay covers sending, server handling and
            // reading the reply.
            now = System.currentTimeMillis();
            sendcardtran(socketOut, data);
            // The 5000 ms read timeout is applied again before each read; a timeout returns
            // -20003.
            msocket.setSoTimeout(5000);
            // Reads at most two bytes; a one-byte read, or -1 at end of stream, leaves a reply
            // that fails the check below.
            int length = socketIn.read(temp);
            String result = DeviceUtil.toHex(temp);
            // A mismatched or short reply is counted in failedTime and returns 0, so DelayTask
            // adds nothing to its sum for it.
            if (!"4F4B".equals(result) || length != 2) {
                failedTime++;
                now = 0;
            } else {
                long end = System.currentTimeMillis();
                // For example, a write at 1000 ms and a reply at 1042 ms give 42.
                now = end - now;
            }

        } catch (SocketTimeoutException e) {
            AppMethodBeat.B(600);
            return -20003;
        } catch (Exception e) {
            AppMethodBeat.B(600);
            return -20004;
        }
        AppMethodBeat.B(600);
        return now;
    }


    /**
     * 将字节通过TCP发送给服务器
     *
     * @param bytes 需要发送的二进制码流  无需返回值
     */
    private static void sendcardtran(OutputStream socketOut, byte[] bytes) throws IOException {
        AppMethodBeat.x(610);
        // Null data or a null stream sends nothing and does not raise an error.
        if (bytes == null || socketOut == null) {
            AppMethodBeat.B(610);
            return;
        }
        socketOut.write(bytes, 0, bytes.length);
        socketOut.flush();
        AppMethodBeat.B(610);
    }

    /**
     * 初始化TCP
     *
     * @param ip   服务器地址
     * @param port 服务器端口号
     * @return 成功: 返回0, 连接超时: 返回-20003, 其他异常: 返回-20004
     */
    static int tcpInit(String ip, int port, Handler handler) {
        AppMethodBeat.x(626);
        try {
            // Replaces the static socket; any earlier socket is closed only if closeTcpsocket ran
            // first.
            msocket = new Socket();
            // Uses a 3000 ms connect timeout; a timeout returns -20003, and any other exception
            // returns -20004.
            msocket.connect(new InetSocketAddress(ip, port), 3000);
            if (!msocket.isConnected()) {
                msocket.connect(new InetSocketAddress(ip, port), 2000);
            }
            msocket.setSoTimeout(5000);
            // Turns off Nagle's algorithm so that each small probe is sent at once instead of
            // being buffered.
            msocket.setTcpNoDelay(true);
            socketOut = msocket.getOutputStream();
            socketIn = msocket.getInputStream();

        } catch (SocketTimeoutException e) {
            AppMethodBeat.B(626);
            return -20003;
        } catch (Exception e) {
            AppMethodBeat.B(626);
            return -20004;
        }
        AppMethodBeat.B(626);
        return 0;
    }


}
