#!/usr/bin/env python3
"""Writes the holes into src/main/resources/map<course><file>.dat, three holes a file,
in the layout that golf.Course reads (see the comment at its top).

A hole is a profile read left to right, one column a step, over a ground whose height
(in tiles, from the map's bottom) the steps change:
  f<n>  n columns of flat ground          s<n>  n columns of sand       w<n>  n columns of water
  c<n>  n columns of chasm, open to the bottom: a ball there falls off the map
  u     a slope up one tile ('/')         d     a slope down one tile ('\\')
  p     a peak on the ground
  T     the tee                           H     the cup                D  a drop point
Each run of water columns, with the ground column on each side (GolfCanvas.stepBall
sinks a ball that lands on the water's edge there), is a hazard from the row above the
water to the map's bottom, whose balls are dropped at the nearest drop point, laid on
the tee's side of the water. Sand is the bunker's floor: solid ground with the sand
picture (8 on course 1, 10 on courses 2 and 3), from which placeBall gives the flat
bunker shot. Tile 6 is not laid: a ball at rest on it cannot leave it, since
GolfCanvas.stepBall stops the flat bunker shot on it at once.
Rows: 20, so that the highest shot (260 px/s straight up, 225 px) stays in the map."""
import os, struct

OUT = os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'resources')
TILES = {'.': 0, 'T': 0, 'D': 0, '#': 1, '\\': 2, '/': 3, '^': 4, '~': 5, 's': 1, 'U': 7}
ROWS = 20


def draw(profile, height=3):
    """the hole's rows of characters from its profile"""
    columns = []
    marks = {}
    tokens = profile.split()
    for token in tokens:
        kind, n = token[0], int(token[1:] or 1)
        if kind == 'u':
            columns.append((height, '/'))
            height += 1
            continue
        if kind == 'd':
            height -= 1
            columns.append((height, '\\'))
            continue
        if kind in 'TD':
            marks[len(columns)] = kind
            continue
        for _ in range(n):
            columns.append((height, {'f': '', 's': 's', 'w': '~', 'c': 'c', 'p': '^', 'H': 'U'}[kind]))
    rows = [['.'] * len(columns) for _ in range(ROWS)]
    for x, (h, top) in enumerate(columns):
        if top == 'c':
            continue
        for y in range(ROWS - h, ROWS):
            rows[y][x] = '#'
        if top and top in '/\\^':
            rows[ROWS - h - 1][x] = top
        elif top == '~':
            rows[ROWS - h][x] = rows[ROWS - h + 1][x] = '~'
        elif top:
            rows[ROWS - h][x] = top
    for x, mark in marks.items():
        rows[ROWS - columns[x][0] - 1][x] = mark
    return [''.join(r) for r in rows]



def record(course, hole):
    rows = len(hole)
    cols = len(hole[0])
    assert all(len(line) == cols for line in hole) and rows < 128 and cols < 128
    find = lambda c: [(x, y) for y, line in enumerate(hole) for x, ch in enumerate(line) if ch == c]
    (tee,), (cup,) = find('T'), find('U')
    tiles = bytes(TILES[ch] for line in hole for ch in line)
    sand = 8 if course == 1 else 10
    surface = bytes(sand if ch == 's' else TILES[ch] for line in hole for ch in line)
    hazards = []
    water = sorted({x for x, y in find('~')})
    while water:
        first = last = water.pop(0)
        while water and water[0] == last + 1:
            last = water.pop(0)
        top = min(y for x, y in find('~') if first <= x <= last) - 1
        drop = min(find('D'), key=lambda d: min(abs(d[0] - first), abs(d[0] - last)))
        hazards.append(bytes((first - 1, top, last + 1, rows - 1) + drop))
    body = bytes((rows, cols) + tee + cup) + tiles + surface + bytes((len(hazards),)) + b''.join(hazards)
    return struct.pack('>h', len(body)) + body


def main():
    for course, holes in enumerate(COURSES, 1):
        for part in range(3):
            with open(os.path.join(OUT, 'map%d%d.dat' % (course, part + 1)), 'wb') as f:
                for hole in holes[part * 3:part * 3 + 3]:
                    f.write(record(course, draw(hole)))


COURSES = [
    [   # Green Hills
        'f3 T f4 u f6 s5 f5 D f2 w4 f5 H f5',
        'f4 H f7 w3 f1 D f3 d f6 s4 f6 u f3 T f4',
        'f3 T f6 u f4 u f8 d f5 s6 f6 D f2 w5 f6 p f6 H f6',
        'f3 T f8 u f5 u f6 D f2 w6 f8 d f10 s6 f8 p f6 d f6 H f6',
        'f3 T f6 c3 f6 u f5 u f6 d f5 s5 f6 D f1 w4 f6 H f6',
        'f5 H f6 s4 f7 w6 f1 D f5 u f6 p f8 d f6 c4 f8 u f5 u f8 w6 f1 D f3 d f4 T f3',
        'f3 T f5 u f3 u f3 u f3 D f2 w8 f4 d f5 c4 f5 p f4 u f3 u f6 s6 f5 D f1 w10 f4 d f3 d f5 p f3 u f4 H f6',
        'f3 T f5 u f4 D f2 w4 f5 s4 f4 H f6',
        'f3 T f6 d f5 s3 f5 u f4 p f4 H f6',
    ],
    [   # Dusty Dunes
        'f3 T f6 u f5 p f5 s8 f6 d f6 p f6 u f5 s6 f8 p f6 H f6',
        'f3 T f5 p f4 s5 f4 u f5 H f6',
        'f3 T f6 s4 f4 p f5 d f4 s3 f4 H f6',
        'f3 T f6 u f4 u f6 s6 f6 p f4 d f5 d f6 s5 f5 H f6',
        'f3 T f5 p f5 s8 f6 u f6 p f6 d f4 s6 f6 c4 f6 p f6 s4 f5 H f6',
        'f3 T f6 u f5 p f6 s8 f5 u f5 p f6 d f5 s6 f6 c5 f6 d f5 p f5 u f5 H f6',
        'f5 H f5 s4 f5 p f6 d f6 s5 f6 u f5 p f4 T f3',
        'f3 T f5 p f5 u f6 s6 f5 u f5 p f6 s8 f5 d f5 c5 f6 p f5 s6 f6 d f5 u f4 H f6',
        'f3 T f6 s6 f5 p f5 u f5 s5 f6 d f5 p f6 s8 f6 u f5 H f6',
    ],
    [   # Night Links
        'f3 T f5 D f2 w5 f6 u f4 H f6',
        'f5 H f7 w5 f1 D f5 d f6 c4 f5 u f5 s5 f8 w6 f1 D f5 T f3',
        'f3 T f4 c4 f5 u f4 s3 f4 H f6',
        'f3 T f6 D f2 w6 f6 u f5 u f5 p f5 d f6 c4 f6 H f6',
        'f3 T f5 u f5 D f2 w8 f6 d f6 c5 f6 u f5 s6 f6 D f1 w6 f6 p f5 H f6',
        'f3 T f6 c4 f6 D f2 w6 f6 u f5 p f5 u f5 s5 f6 d f5 D f1 w6 f6 H f6',
        'f5 H f8 w5 f1 D f4 u f5 c4 f6 d f5 s5 f8 w5 f1 D f4 T f3',
        'f3 T f6 D f2 w8 f5 u f4 u f5 c5 f6 d f5 s6 f6 D f2 w8 f6 p f5 u f5 c5 f6 d f5 D f1 w6 f6 H f3',
        'f3 T f6 c4 f6 u f5 D f2 w6 f5 p f6 s6 f6 d f5 c4 f6 D f1 w5 f6 H f6',
    ],
]


if __name__ == '__main__':
    main()
