package Engine.example.reservation;

import org.beltavex.metaset.Metaset;

import Engine.example.service.Example;

/**
 * A business-transaction participant: the operation book(item) takes part in the transaction
 * whose context its request carries, and the container calls the five hooks below with the
 * transaction id as the coordinator decides. Deployed twice, as Flight and Hotel. An item named
 * "abort" makes the next prepare vote abort.
 */
public class Reservation {
    private static String pending = "";

    public Metaset book(Metaset request) {
        String item = request.filter(".\\Body\\book\\*").car().getValue();
        synchronized (Reservation.class) {
            pending = item;
        }
        return Example.response("book", "booked " + item);
    }

    public void enrolled(String txid) {
        System.out.println("enrolled in " + txid);
    }

    /** 0 votes prepared, 1 aborts, 2 resigns. */
    public int prepare(String txid) {
        synchronized (Reservation.class) {
            System.out.println("prepare " + txid + " for " + pending);
            return pending.equals("abort") ? 1 : 0;
        }
    }

    public void confirm(String txid) {
        System.out.println("confirm " + txid);
    }

    public void cancel(String txid) {
        System.out.println("cancel " + txid);
    }

    public void confirm_one_phase(String txid) {
        System.out.println("confirm_one_phase " + txid);
    }
}
