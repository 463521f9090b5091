package unnamed;

class EmptyPlaceholder {}
