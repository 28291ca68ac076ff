package org.beltavex.services.transaction;

import org.beltavex.metaset.Metaset;

import Engine.example.reservation.Reservation;
import Engine.example.service.Example;

/**
 * The example participant, recording which of its hooks the coordinator's messages ran; the
 * operation calls() returns and clears that record. Deployed in the test's container.
 */
public class RecordingReservation extends Reservation {
    private static StringBuffer calls = new StringBuffer();
    // this service's own vote: each deployment loads this class apart
    private static boolean abort;
    // a booked "hazard" makes the one-phase confirm fail; booking "broken" throws
    private static boolean hazard;

    private static void record(String hook) {
        synchronized (calls) {
            calls.append(hook).append(';');
        }
    }

    public Metaset calls(Metaset request) {
        synchronized (calls) {
            String c = calls.toString();
            calls.setLength(0);
            return Example.response("calls", c);
        }
    }

    public Metaset book(Metaset request) {
        String item = request.filter(".\\Body\\book\\*").car().getValue();
        abort = "abort".equals(item);
        hazard = "hazard".equals(item);
        if ("broken".equals(item)) {
            throw new IllegalStateException("broken");
        }
        return super.book(request);
    }

    public void enrolled(String txid) {
        record("enrolled");
    }

    public int prepare(String txid) {
        record("prepare");
        return abort ? 1 : 0;
    }

    public void confirm(String txid) {
        record("confirm");
    }

    public void cancel(String txid) {
        record("cancel");
    }

    public void confirm_one_phase(String txid) {
        record("confirm_one_phase");
        if (hazard) {
            throw new IllegalStateException("hazard");
        }
    }
}
