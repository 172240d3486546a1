package com.cyvirel.app.webservices.api;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The op code a request carries to the server: its wire form and the lookup of a received code. */
@RunWith(RobolectricTestRunner.class)
public class OpCodeTest {
    @Test
    public void opCodeTravelsAsItsNumber() {
        Gson gson = new Gson();
        assertEquals("\"220\"", gson.toJson(OpCode.CARD_TRANSFER));
        assertEquals(OpCode.INQUIRY_BALANCE, gson.fromJson("\"201\"", OpCode.class));
    }

    @Test
    public void receivedCodeMapsToItsConstant() {
        assertEquals(OpCode.CARD_TRANSFER, OpCode.getByCode(220));
        assertEquals(OpCode.UNDEFINED_OP_CODE, OpCode.getByCode(987654));
        // every filterable op code list is built when the enum loads
        assertEquals(17, OpCode.getAllFilterableOpcodes().length);
    }
}
