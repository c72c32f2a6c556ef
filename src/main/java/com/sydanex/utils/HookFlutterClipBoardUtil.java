/*
 * Replaces a Flutter engine's platform message handler with a dynamic proxy, so clipboard reads
 * from Flutter get empty text while every other call reaches the original handler. hookClipBoard
 * reads the private field, wraps its value and writes the proxy back.
 */
package com.sydanex.utils;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class HookFlutterClipBoardUtil {

    // hook PlatformChannel.PlatformMessageHandler#getClipboardData 不允许flutter获取剪切板内容
    public static void hookClipBoard(FlutterEngine flutterEngine) {
        try {
            Class<?> classPlatformMessageHandler = Class.forName(PlatformChannel.PlatformMessageHandler.class.getName());
            Field fieldPlatformChannel = PlatformChannel.class.getDeclaredField("platformMessageHandler");
            if(fieldPlatformChannel != null) {
                fieldPlatformChannel.setAccessible(true);
                PlatformChannel originPlatformChannel = flutterEngine.getPlatformChannel();
                // Read before the set below, so the proxy wraps the engine's original handler.
                Object originPlatformMessageHandler = fieldPlatformChannel.get(originPlatformChannel);
                Object newProxyPlatformMessageHandler = Proxy.newProxyInstance(classPlatformMessageHandler.getClassLoader(), new Class[] {classPlatformMessageHandler}, new IClipboardInvocationHandler(originPlatformMessageHandler));
                fieldPlatformChannel.set(originPlatformChannel, newProxyPlatformMessageHandler);
            }
        } catch (ClassNotFoundException e) {
            // Any failure only prints a stack trace, leaving the original handler in place.
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    //****  动态代理, 拦截剪切板功能 ****
    public static class IClipboardInvocationHandler implements InvocationHandler {
        private Object real;

        public IClipboardInvocationHandler(Object real) {
            this.real = real;
        }

        @Override
        public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
            if ("getClipboardData".equals(method.getName())) {
                // Empty text replaces the clipboard contents, and the real handler is never
                // called.
                return "";
            }
            // Exceptions thrown by the real handler arrive wrapped in InvocationTargetException.
            return method.invoke(this.real, objects);
        }
    }
}
