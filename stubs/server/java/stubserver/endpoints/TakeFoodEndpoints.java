/*
 * Stand-in REST server (see stubserver.StubServer): the takeaway switch with its promotion picture, and the pay-bill
 * switch.
 */
package stubserver.endpoints;

import com.google.gson.JsonObject;

import stubserver.Endpoints;
import stubserver.Request;
import stubserver.StubServer;

/** No seed: both switches start "Off", with no promotion picture. */
public class TakeFoodEndpoints implements Endpoints {
    public String takeawayStatus = "Off";
    /** Null while none is set (the app signs an empty one out but would send it). */
    public String mpCodeUrl;
    public String paymentStatus = "Off";

    @Override
    public void register(StubServer server) {
        server.get("/api/v1/takeaway/mpcode", this::takeaway);
        server.put("/api/v1/takeaway/updateMpcode", this::updateTakeaway);
        server.get("/api/v1/payment/info", this::payment);
        server.put("/api/v1/payment/update", this::updatePayment);
    }

    /** TelephoneData: status and mpCodeUrl. */
    private Object takeaway(Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("status", takeawayStatus);
        data.addProperty("mpCodeUrl", mpCodeUrl);
        return data;
    }

    /** A missing mpCodeUrl keeps the picture stored before. */
    private Object updateTakeaway(Request request) {
        takeawayStatus = BespeakEndpoints.onOff(request.param("status"));
        String url = request.param("mpCodeUrl");
        if (url != null && !url.isEmpty()) {
            mpCodeUrl = url;
        }
        return null;
    }

    /** AboutAsData: status. */
    private Object payment(Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("status", paymentStatus);
        return data;
    }

    private Object updatePayment(Request request) {
        paymentStatus = BespeakEndpoints.onOff(request.param("status"));
        return null;
    }
}
