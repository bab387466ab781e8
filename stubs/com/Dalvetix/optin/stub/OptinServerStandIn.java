// Stands in for the opt-in server and its image host (ad services): a local HTTP server for tests
package com.Dalvetix.optin.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

// Records each posted form and answers "OK"; serves a small PNG at IMAGE_PATH, 404 elsewhere.
public final class OptinServerStandIn
{
	public static final String IMAGE_PATH = "/image.png";
	public static final int IMAGE_SIZE = 4;

	private final List<Map<String, String>> posted = new CopyOnWriteArrayList<Map<String, String>>();
	private HttpServer server;
	private byte[] png;

	public void start() throws IOException
	{
		BufferedImage image = new BufferedImage(IMAGE_SIZE, IMAGE_SIZE, BufferedImage.TYPE_INT_RGB);
		for(int x = 0; x < IMAGE_SIZE; x++)
			for(int y = 0; y < IMAGE_SIZE; y++)
				image.setRGB(x, y, 0x3366CC);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		png = out.toByteArray();

		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	// Ends with "/".
	public String baseUrl()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	// One map of name to value for each form posted, in order.
	public List<Map<String, String>> posted()
	{
		return posted;
	}

	public void stop()
	{
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		int code = 200;
		byte[] reply;
		if("POST".equals(exchange.getRequestMethod()))
		{
			Map<String, String> form = new LinkedHashMap<String, String>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for(String pair : body.split("&"))
			{
				int eq = pair.indexOf('=');
				if(eq > 0)
					form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
			posted.add(form);
			reply = "OK".getBytes(StandardCharsets.UTF_8);
		}
		else if(IMAGE_PATH.equals(exchange.getRequestURI().getPath()))
			reply = png;
		else
		{
			code = 404;
			reply = "Not found".getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(code, reply.length);
		exchange.getResponseBody().write(reply);
		exchange.close();
	}
}
