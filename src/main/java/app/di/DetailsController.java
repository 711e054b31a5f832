package app.di;

/** The item details screen's controller (held by the options sheet, no members called yet). */
public class DetailsController {
}
