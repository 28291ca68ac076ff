package org.beltavex.services.transaction;

import org.beltavex.metaset.Metaset;

import Engine.example.reservation.Reservation;

/**
 * The example participant, recording which of its hooks the coordinator's messages ran; the
 * operation calls() returns and clears that record. Deployed in the test's container.
 */
public class RecordingReservation extends Reservation {
    private static StringBuffer calls = new StringBuffer();

    private static void record(String hook) {
        synchronized (calls) {
            calls.append(hook).append(';');
        }
    }

    public Metaset calls(Metaset request) {
        synchronized (calls) {
            String c = calls.toString();
            calls.setLength(0);
            return response("calls", c);
        }
    }

    public void enrolled(String txid) {
        record("enrolled");
    }

    public int prepare(String txid) {
        record("prepare");
        return super.prepare(txid);
    }

    public void confirm(String txid) {
        record("confirm");
    }

    public void cancel(String txid) {
        record("cancel");
    }

    public void confirm_one_phase(String txid) {
        record("confirm_one_phase");
    }
}
