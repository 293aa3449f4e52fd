package aibuttons

class AiButtonsState
