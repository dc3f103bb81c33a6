/* Stand-in for the groupon server's address services (not to be had): getAreaCode answers from the seed
 * file stubserver/area_codes.json; addressList, addAddress and modifyAddress keep each user's invoice
 * addresses in the server's addresses, with the keys MyElongInvoiceAddressEntity reads. */
package com.velralio.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class AddressService {
    private final GrouponStubServer server;
    private final List<JSONObject> areaCodes;
    private final AtomicLong nextId = new AtomicLong(100);

    public AddressService(GrouponStubServer server) {
        this.server = server;
        areaCodes = GrouponStubServer.seed("area_codes.json");
        server.route("getAreaCode", this::areaCode);
        server.route("addressList", this::list);
        server.route("addAddress", this::add);
        server.route("modifyAddress", this::modify);
    }

    /** The codes for the asked language. */
    private JSONObject areaCode(JSONObject req) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject code : areaCodes) {
            if (code.getIntValue("language") == req.getIntValue("language")) {
                found.add(code);
            }
        }
        JSONObject answer = GrouponStubServer.ok();
        answer.put("areaCodeEntities", found);
        return answer;
    }

    /** One page (PageIndex from 0) of the card's addresses, in the order they were added. */
    private JSONObject list(JSONObject req) {
        if (req.getLongValue("CardNo") == 0) {
            return GrouponStubServer.error("请先登录", 1);
        }
        List<JSONObject> all = addresses(req);
        int size = req.getIntValue("PageSize");
        int from = Math.min(all.size(), req.getIntValue("PageIndex") * size);
        JSONObject answer = GrouponStubServer.ok();
        answer.put("Addresses", all.subList(from, Math.min(all.size(), from + size)));
        answer.put("TotalCount", all.size());
        return answer;
    }

    /** Stores a new address with a new Id; a user's first address becomes the default. */
    private JSONObject add(JSONObject req) {
        if (req.getLongValue("CardNo") == 0) {
            return GrouponStubServer.error("请先登录", 1);
        }
        List<JSONObject> all = addresses(req);
        JSONObject address = new JSONObject();
        address.put("Id", nextId.incrementAndGet());
        fill(address, req, all, req.getBooleanValue("DefAddress") || all.isEmpty());
        all.add(address);
        JSONObject answer = GrouponStubServer.ok();
        answer.put("Id", address.getLongValue("Id"));
        return answer;
    }

    /** Changes the card's address with the given Id. */
    private JSONObject modify(JSONObject req) {
        if (req.getLongValue("CardNo") == 0) {
            return GrouponStubServer.error("请先登录", 1);
        }
        List<JSONObject> all = addresses(req);
        for (JSONObject address : all) {
            if (address.getLongValue("Id") == req.getLongValue("Id")) {
                fill(address, req, all, req.getBooleanValue("DefAddress"));
                return GrouponStubServer.ok();
            }
        }
        return GrouponStubServer.error("地址不存在", 2);
    }

    private List<JSONObject> addresses(JSONObject req) {
        return server.addresses.computeIfAbsent(req.getString("CardNo"), k -> new CopyOnWriteArrayList<>());
    }

    private static void fill(JSONObject address, JSONObject req, List<JSONObject> all, boolean isDefault) {
        address.put("Name", req.getString("Name"));
        address.put("AreaCode", req.getString("AreaCode"));
        address.put("PhoneNo", req.getString("PhoneNo"));
        address.put("province", req.getString("Province"));
        address.put("city", req.getString("City"));
        address.put("AddressContent", req.getString("Address"));
        address.put("PostCode", req.getString("PostCode"));
        // 只有一个默认地址
        if (isDefault) {
            for (JSONObject other : all) {
                other.put("DefAddress", false);
                other.put("isDefault", false);
            }
        }
        address.put("DefAddress", isDefault);
        address.put("isDefault", isDefault);
    }
}
