#!/usr/bin/env python3
"""Writes the game's blank placeholder art and silent sounds into src/main/resources:
plain images of the sizes GolfCanvas, Sprite and Course read, in flat colours."""
import os, struct, zlib

OUT = os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'resources')


def png(name, width, height, regions, background=None):
    """regions: (x, y, w, h, rgba) rectangles painted in order over the background."""
    pixels = [[background or (0, 0, 0, 0)] * width for _ in range(height)]
    for x, y, w, h, colour in regions:
        for row in range(y, min(y + h, height)):
            for col in range(x, min(x + w, width)):
                pixels[row][col] = colour
    raw = b''.join(b'\0' + b''.join(bytes(p) for p in line) for line in pixels)
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    with open(os.path.join(OUT, name), 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def tiles(name, ground, sand, water):
    """one 16x16 frame a surface code; slopes and the peak are their flat shapes, filled from each column's top"""
    tops = {2: lambda i: i, 3: lambda i: 15 - i, 4: lambda i: 16 - i if i < 8 else i}
    colours = {1: ground, 2: ground, 3: ground, 4: ground, 5: water, 6: ground, 7: (40, 40, 40, 255),
               8: sand, 9: sand, 10: sand, 11: sand}
    regions = []
    for k, colour in colours.items():
        top = tops.get(k, lambda i: 0)
        regions += [(k * 16 + i, top(i), 1, 16 - top(i), colour) for i in range(16)]
    png(name, 192, 16, regions)


def silence(name, samples):
    data = b'\x80' * samples
    header = b'RIFF' + struct.pack('<I', 36 + len(data)) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, 8000, 8000, 1, 8)
    with open(os.path.join(OUT, name), 'wb') as f:
        f.write(header + b'data' + struct.pack('<I', len(data)) + data)


def main():
    os.makedirs(OUT, exist_ok=True)
    png('splash.png', 120, 60, [], (255, 255, 255, 255))
    png('kukan_splash.png', 120, 60, [], (200, 40, 40, 255))
    png('title.png', 160, 100, [], (40, 160, 60, 255))
    png('worms2007.png', 100, 40, [], (230, 120, 30, 255))
    flags = [(0, 0, 160), (200, 0, 0), (0, 60, 200), (0, 150, 60), (250, 200, 0)]
    png('flags.png', 60, 9, [(12 * i, 0, 12, 9, c + (255,)) for i, c in enumerate(flags)])
    png('bg1.png', 176, 208, [], (120, 190, 240, 255))
    png('bg2.png', 176, 208, [], (250, 200, 140, 255))
    png('bg3.png', 176, 208, [], (70, 60, 110, 255))
    tiles('tiles1.png', (60, 150, 40, 255), (230, 210, 120, 255), (30, 80, 220, 255))
    tiles('tiles2.png', (150, 110, 60, 255), (240, 230, 170, 255), (30, 120, 200, 255))
    tiles('tiles3.png', (90, 90, 100, 255), (200, 200, 210, 255), (40, 60, 160, 255))
    png('sprites.png', 226, 74, [
        (0, 0, 168, 24, (60, 140, 255, 255)),      # the worm jumping from the cup, seven 24x24 frames
        (168, 0, 16, 16, (255, 80, 80, 255)),      # timed shot icon
        (184, 0, 16, 16, (255, 255, 255, 255)),    # normal shot icon
        (200, 0, 16, 16, (255, 230, 0, 255)),      # aim arrow
        (0, 24, 112, 36, (230, 130, 160, 255)),    # the worm at the cup, seven 16x36 frames
        (112, 24, 72, 36, (120, 200, 255, 255)),   # the cup splash, three 24x36 frames
        (184, 18, 42, 42, (255, 200, 80, 255)),    # the hole card's picture
        (0, 60, 22, 14, (255, 255, 0, 255)),       # page arrows
        (22, 60, 28, 11, (255, 160, 0, 255)),      # course arrows
        (50, 60, 45, 11, (200, 200, 200, 255)),    # wind gauge
        (95, 60, 52, 11, (255, 60, 200, 255)),     # player labels
        (147, 60, 64, 8, (250, 250, 250, 255)),    # the ball, eight 8x8 frames
    ])
    png('worm.png', 464, 25, [(0, 0, 464, 25, (240, 150, 170, 255))])
    for i in range(1, 8):
        png('explosion0%d.png' % i, 32, 32, [], (255, 140 - 15 * i, 0, 255))
    png('fp.png', 52, 11, [], (255, 60, 200, 255))
    silence('music.wav', 8000)
    for name in ('hit.wav', 'bounce.wav', 'hole.wav'):
        silence(name, 800)


if __name__ == '__main__':
    main()
