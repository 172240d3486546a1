package mj;

/**
 * Marks the car-service pages (the car services menu, the traffic plan and parking reservation
 * forms) as the pages a plate's description is added from; nothing in the tree calls a member of it.
 */
public interface PlateAddDescriptionListener {
}
