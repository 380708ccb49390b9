// Stand-in for the receipt-analyzer SDK (jp.co.isp21.receipt): what was read from a receipt.
// Unread fields stay 0, empty or null; an hour of 99 means no time was read.
package jp.co.isp21.receipt.data;

import java.util.ArrayList;
import java.util.List;

public class ReceiptInfo {
    public static class Item {
        public String name = "", janCode = "";
        public int itemNum = 1, price, unitPrice;
        public String getName() { return name; }
        public String getJanCode() { return janCode; }
        public int getItemNum() { return itemNum; }
        public int getPrice() { return price; }
        public int getUnitPrice() { return unitPrice; }
    }

    public static class Payment {
        public String type = ""; public int price;
        public String getType() { return type; }
        public int getPrice() { return price; }
    }

    public static class Point {
        public String cardType = "", cardNum = ""; public int availablePoint;
        public String getCardType() { return cardType; }
        public String getCardNum() { return cardNum; }
        public int getAvailablePoint() { return availablePoint; }
    }

    public int year, month, day, hour = 99, min, sec, total, priceAdjustment;
    public String tel = "";
    public final List<Item> items = new ArrayList<>();
    public final List<Payment> payment = new ArrayList<>();
    public Point point;

    public int getYear() { return year; }
    public int getMonth() { return month; }
    public int getDay() { return day; }
    public int getHour() { return hour; }
    public int getMin() { return min; }
    public int getSec() { return sec; }
    public int getTotal() { return total; }
    public int getPriceAdjustment() { return priceAdjustment; }
    public String getTel() { return tel; }
    public List<Item> getItems() { return items; }
    public List<Payment> getPayment() { return payment; }
    public Point getPoint() { return point; }
}
