package app.action

class CarouselGenerationModel
