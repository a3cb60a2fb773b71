package vn.com.mimenix.clipvn.object;

/**
 * One scratch-card type of the listcardtype reply.
 */
public class CardTypeObj {
    public String CardType;
    public String CardName;
}
