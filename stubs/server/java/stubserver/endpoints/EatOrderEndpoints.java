/*
 * Stand-in REST server (see stubserver.StubServer): table ordering: the scan-to-order switch, the table numbers with
 * their QR pictures, and the receipt printers.
 */
package stubserver.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.Endpoints;
import stubserver.Fail;
import stubserver.Request;
import stubserver.StubServer;

/**
 * No seed: the app creates the tables and printers. A table's picture (tableCodePicUrl) is served by this group: a
 * code-like pattern drawn from the table's id, standing in for the mini-program code the real server makes.
 */
public class EatOrderEndpoints implements Endpoints {
    private String url;
    private long nextId = 1;
    public String status = "Off";
    /** Tables by id: tableName. */
    public final Map<Long, String> tables = new LinkedHashMap<>();
    /** Printers by id: printerType, printerSn, printerKey. */
    public final Map<Long, JsonObject> printers = new LinkedHashMap<>();

    @Override
    public void register(StubServer server) {
        url = server.url();
        server.get("/api/v1/orderMeal/info", this::info);
        server.put("/api/v1/orderMeal/update", this::update);
        server.get("/api/v1/orderMeal/table/list", this::tableList);
        server.post("/api/v1/orderMeal/table/add", this::tableAdd);
        server.put("/api/v1/orderMeal/table/{id}/update", this::tableUpdate);
        server.delete("/api/v1/orderMeal/table/{id}/delete", this::tableDelete);
        server.get("/orderMeal/tableCode/{id}", this::tableCode).unsigned();
        server.get("/api/v1/orderMeal/printer/list", this::printerList);
        server.post("/api/v1/orderMeal/printer/add", this::printerAdd);
        server.put("/api/v1/orderMeal/printer/{id}/update", this::printerUpdate);
        server.delete("/api/v1/orderMeal/printer/{id}/delete", this::printerDelete);
    }

    /** OrderMealData: the switch, and whether tables and printers are set up. */
    private Object info(Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        data.addProperty("table", tables.isEmpty() ? "Off" : "On");
        data.addProperty("printer", printers.isEmpty() ? "Off" : "On");
        return data;
    }

    private Object update(Request request) {
        String next = BespeakEndpoints.onOff(request.param("status"));
        if ("On".equals(next) && tables.isEmpty()) {
            throw new Fail("400", "您还没有设置桌号，请先设置桌号");
        }
        status = next;
        return null;
    }

    /** TableListData. */
    private Object tableList(Request request) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, String> table : tables.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("id", table.getKey());
            row.addProperty("tableName", table.getValue());
            row.addProperty("tableCodePicUrl", url + "/orderMeal/tableCode/" + table.getKey());
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("tableList", list);
        return data;
    }

    private Object tableAdd(Request request) {
        tables.put(nextId++, tableName(request, 0));
        return null;
    }

    private Object tableUpdate(Request request) {
        long id = table(request);
        tables.put(id, tableName(request, id));
        return null;
    }

    private Object tableDelete(Request request) {
        tables.remove(table(request));
        if (tables.isEmpty()) {
            status = "Off";
        }
        return null;
    }

    /** The table's picture (PNG): a 21 x 21 grid of cells drawn from the table's id, with finder squares. */
    private Object tableCode(Request request) throws Exception {
        long id;
        try {
            id = Long.parseLong(request.path("id"));
        } catch (NumberFormatException e) {
            throw new Fail("404", "桌号不存在");
        }
        if (!tables.containsKey(id)) {
            throw new Fail("404", "桌号不存在");
        }
        int cell = 10;
        BufferedImage image = new BufferedImage(25 * cell, 25 * cell, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        long bits = id * 0x9E3779B97F4A7C15L;
        for (int y = 0; y < 21; y++) {
            for (int x = 0; x < 21; x++) {
                boolean finder = (x < 7 || x > 13) && y < 7 || x < 7 && y > 13;
                boolean on = finder ? (Math.max(Math.abs(x % 14 - 3), Math.abs(y % 14 - 3)) != 2)
                        : ((bits >>> ((x * 21 + y) % 64)) & 1) == 1;
                if (on) {
                    g.fillRect((x + 2) * cell, (y + 2) * cell, cell, cell);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** PrinterListData. */
    private Object printerList(Request request) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, JsonObject> printer : printers.entrySet()) {
            JsonObject row = printer.getValue().deepCopy();
            row.addProperty("id", printer.getKey());
            row.addProperty("printerTypeDes",
                    "Front".equals(row.get("printerType").getAsString()) ? "前台打印机" : "后厨打印机");
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("printerList", list);
        return data;
    }

    private Object printerAdd(Request request) {
        printers.put(nextId++, printer(request, 0));
        return null;
    }

    private Object printerUpdate(Request request) {
        long id = printerId(request);
        printers.put(id, printer(request, id));
        return null;
    }

    private Object printerDelete(Request request) {
        printers.remove(printerId(request));
        return null;
    }

    private String tableName(Request request, long self) {
        String name = request.param("tableName");
        if (name == null || name.trim().isEmpty()) {
            throw new Fail("400", "请输入桌号");
        }
        if (name.length() > 8) {
            throw new Fail("400", "桌号最多8个字");
        }
        for (Map.Entry<Long, String> table : tables.entrySet()) {
            if (table.getKey() != self && table.getValue().equals(name)) {
                throw new Fail("400", "桌号已存在");
            }
        }
        return name;
    }

    private long table(Request request) {
        long id = Long.parseLong(request.path("id"));
        if (!tables.containsKey(id)) {
            throw new Fail("400", "桌号不存在");
        }
        return id;
    }

    private JsonObject printer(Request request, long self) {
        String type = request.param("printerType");
        String sn = request.param("printerSn");
        String key = request.param("printerKey");
        if (!"Front".equals(type) && !"Back".equals(type)) {
            throw new Fail("400", "打印机类型不正确");
        }
        if (sn == null || sn.trim().isEmpty()) {
            throw new Fail("400", "编号不能为空！");
        }
        if (key == null || key.trim().isEmpty()) {
            throw new Fail("400", "识别码不能为空！");
        }
        for (Map.Entry<Long, JsonObject> printer : printers.entrySet()) {
            if (printer.getKey() != self && printer.getValue().get("printerSn").getAsString().equals(sn)) {
                throw new Fail("400", "该打印机已添加");
            }
        }
        JsonObject printer = new JsonObject();
        printer.addProperty("printerType", type);
        printer.addProperty("printerSn", sn);
        printer.addProperty("printerKey", key);
        return printer;
    }

    private long printerId(Request request) {
        long id = Long.parseLong(request.path("id"));
        if (!printers.containsKey(id)) {
            throw new Fail("400", "打印机不存在");
        }
        return id;
    }
}
