/*
 * Replacement for the app's backend server (the real one can't be had here). It answers the POST
 * endpoints under /admin/UserInterface/ that the app calls, on 127.0.0.1 at the ports of InterfaceUrl's
 * two hosts (80 and 8090), from the users and orders in stubs/backend/data.json, which it keeps in memory
 * while it runs. Answers are {"IsError", "Message", "Data"}; IsError is false when the call succeeded.
 * Tests call start(); by hand: see the README.
 */
package laundry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class Backend {
    private static final String PATH = "/admin/UserInterface/";
    private static final List<Integer> PICKUP = Arrays.asList(1, 2, 3, 5, 6);
    private static final List<Integer> LAUNDRY = Arrays.asList(7, 8);
    private static final List<Integer> SEND = Arrays.asList(9, 11);
    private static final List<Integer> FINISHED = Arrays.asList(10, 12, 13, 14);
    private static Backend running;

    private final JSONArray users;
    private final JSONArray orders;

    Backend(Path data) throws IOException {
        JSONObject all = JSON.parseObject(new String(Files.readAllBytes(data), StandardCharsets.UTF_8));
        users = all.getJSONArray("users");
        orders = all.getJSONArray("orders");
    }

    /** Starts the replacement once for this JVM on ports 80 and 8090 with the project's data file. */
    public static synchronized void start() throws IOException {
        if (running == null) {
            running = new Backend(Paths.get("stubs/backend/data.json"));
            running.listen(80);
            running.listen(8090);
        }
    }

    /** By hand: java laundry.Backend [data file] [port ...]; the defaults are the project's data and 80, 8090. */
    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(Paths.get(args.length > 0 ? args[0] : "stubs/backend/data.json"));
        for (int i = 1; i < args.length; i++) {
            backend.listen(Integer.parseInt(args[i]));
        }
        if (args.length < 2) {
            backend.listen(80);
            backend.listen(8090);
        }
    }

    private void listen(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().substring(PATH.length());
        JSONObject body = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject answer = "POST".equals(exchange.getRequestMethod())
                ? answer(action, body == null ? new JSONObject() : body) : null;
        byte[] bytes = answer == null ? new byte[0] : answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    synchronized JSONObject answer(String action, JSONObject body) {
        switch (action) {
            case "Login":
                return login(body.getString("user_name"), body.getString("password"));
            case "GetPickupOrders":
                return reply(true, "获取成功", list(body, PICKUP));
            case "GetLaundryOrders":
                return reply(true, "获取成功", list(body, LAUNDRY));
            case "GetSendOrders":
                return reply(true, "获取成功", list(body, SEND));
            case "GetFinishOrders":
                return reply(true, "获取成功", list(body, FINISHED));
            case "GetOrderDetail":
            case "AddRemork":
            case "UpdateOrderStatus":
                JSONObject order = find(body.getString("order_id"));
                if (order == null) {
                    return reply(false, "订单不存在", "");
                }
                if (action.equals("GetOrderDetail")) {
                    return reply(true, "获取成功", order);
                }
                if (action.equals("AddRemork")) {
                    order.put("comments", body.getString("comments"));
                    return reply(true, "添加备注成功", "");
                }
                order.put("order_status", body.getIntValue("order_status"));
                return reply(true, "操作成功", "");
            default:
                return null;
        }
    }

    private JSONObject login(String name, String password) {
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("user_name").equals(name) && user.getString("user_password").equals(password)) {
                return reply(true, "登录成功", user);
            }
        }
        return reply(false, "登录失败", "");
    }

    /** The station's orders in the given states; a year and month in the body also filter on best_time. */
    private JSONArray list(JSONObject body, List<Integer> states) {
        JSONArray result = new JSONArray();
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            String time = order.getString("best_time");
            if (order.getString("station_id").equals(body.getString("station_id"))
                    && states.contains(order.getInteger("order_status"))
                    && (!body.containsKey("year") || body.getIntValue("year") == Integer.parseInt(time.substring(0, 4))
                        && body.getIntValue("month") == Integer.parseInt(time.substring(5, 7)))) {
                result.add(order);
            }
        }
        return result;
    }

    private JSONObject find(String orderId) {
        for (int i = 0; i < orders.size(); i++) {
            if (orders.getJSONObject(i).getString("order_id").equals(orderId)) {
                return orders.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject reply(boolean success, String message, Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("IsError", !success);
        answer.put("Message", message);
        answer.put("Data", data);
        return answer;
    }
}
