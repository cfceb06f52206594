package events;

/** Posted when a modal screen closes, so the screen below reloads. */
public class ModalPopped {
}
