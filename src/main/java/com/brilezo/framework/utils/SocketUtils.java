/*
 * Closes a socket together with its input and output streams in one call, with overloads for
 * common stream and reader/writer pairings. Every overload closes input, then output, then the
 * socket, skipping null arguments and ignoring any exception, so a failure closing one resource
 * does not stop the next from being closed.
 */
package com.brilezo.framework.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.Socket;

public class SocketUtils {
	
	private SocketUtils(){}

	/**
	 * When the streams came from this socket, closing either one also closes the socket, so the
	 * final socket.close() is then a harmless repeat.
	 */
	public final static void close(Socket socket,InputStream in,OutputStream out){
		if(in!=null){
			try {
				in.close();
			} catch (Exception e) {
			}
		}
		if(out!=null){
			try {
				out.close();
			} catch (Exception e) {
			}
		}
		if(socket!=null){
			try {
				socket.close();
			} catch (Exception e) {
			}
		}
	}
	
	public final static void close(Socket socket,BufferedReader in,PrintWriter out){
		if(in!=null){
			try {
				in.close();
			} catch (Exception e) {
			}
		}
		if(out!=null){
			try {
				out.close();
			} catch (Exception e) {
			}
		}
		if(socket!=null){
			try {
				socket.close();
			} catch (Exception e) {
			}
		}
	}
	
	public final static void close(Socket socket,BufferedReader in,DataOutputStream out){
		if(in!=null){
			try {
				in.close();
			} catch (Exception e) {
			}
		}
		if(out!=null){
			try {
				out.close();
			} catch (Exception e) {
			}
		}
		if(socket!=null){
			try {
				socket.close();
			} catch (Exception e) {
			}
		}
	}
	
	public final static void close(Socket socket,BufferedReader in,PrintStream out){
		if(in!=null){
			try {
				in.close();
			} catch (Exception e) {
			}
		}
		if(out!=null){
			try {
				out.close();
			} catch (Exception e) {
			}
		}
		if(socket!=null){
			try {
				socket.close();
			} catch (Exception e) {
			}
		}
	}

	public static void main(String[] args) {

	}
}
